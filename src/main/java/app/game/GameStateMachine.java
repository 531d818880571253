package app.game;

import com.codename1.c.b_2;
import com.codename1.k.f_2;
import com.codename1.k.g_2;
import com.codename1.k.h_2;
import com.codename1.k.i.d;
import com.codename1.k.i.e;
import com.codename1.k.i_2;
import com.codename1.k.l;
import com.codename1.k.o;
import com.codename1.k.s;
import com.codename1.k.t;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Base state machine for the game's forms. It registers the components,
 * loads the resources and dispatches form and component events to per-form
 * hooks that subclasses can override.
 */
public abstract class GameStateMachine extends e {

    /**
     * Called first when the state machine starts, before the components are
     * registered and the resources are loaded
     */
    protected void onInit() {
    }
    
    /**
     * Called once the resources have been set up
     * @param r the resources file for the application
     */
    protected void onResourcesLoaded(d r) {
    }

    /**
     * Creates the GUI builder backed form for this state machine
     *
     * @param res the resources file to use for the state machine
     * @param resPath the path to the resources file
     * @param loadTheme indicates whether the theme should be loaded or not
     */
    public GameStateMachine(d res, String resPath, boolean loadTheme) {
        // start runs from the constructor, so onInit, onResourcesLoaded and the theme hooks run
        // before any subclass field initializers or constructor body have executed; overrides must
        // not rely on subclass fields.
        start(res, resPath, loadTheme);
    }
    
    /**
     * Order matters: onInit first, then component registration, then the theme, then resources and
     * the initial form. When res is given it is used as is and resPath is not read to load it.
     */
    public i_2 start(d res, String resPath, boolean loadTheme) {
        // Runs before the component names below are registered, so overrides should not build
        // forms here.
        onInit();
        // Each name is registered against the class used to build components of that type from the
        // resources.
        e.a("Container", i_2.class);
        e.a("WebBrowser", b_2.class);
        e.a("Form", o.class);
        e.a("Button", com.codename1.k.b_2.class);
        e.a("ComboBox", f_2.class);
        e.a("Label", s.class);
        // With loadTheme false a null res is left null, which sends start down the branch that
        // builds the initial form by path.
        if (loadTheme) {
            if (res == null) {
                try {
                    // A path ending in ".res" is loaded with d.d and a warning is printed; any
                    // other path goes through d.c. The warning says the extension prevents theme
                    // overlays.
                    if (resPath.endsWith(".res")) {
                        res = d.d(resPath);
                        System.out.println("Warning: you should construct the state machine without the .res extension to allow theme overlays");
                    } else {
                        res = d.c(resPath);
                    }
                } catch (IOException ex) {
                    // A failed load is only printed; execution goes on with res still null.
                    ex.printStackTrace();
                }
            }
            if (res != null) {
                loadTheme(res);
            }
        }
        o initialForm = null;
        // res decides the path: with resources, onResourcesLoaded fires before the initial form is
        // created; without them, the form is built from resPath and the name.
        if (res != null) {
            c(resPath);
            a(res);
            onResourcesLoaded(res);
            // The initial form name comes from getInitialFormName, so an override changes which
            // form opens first on both paths.
            initialForm = a(getInitialFormName(), (g_2) null);
        } else {
            initialForm = 
                (o) b(resPath, getInitialFormName());
            // On this path the hooks are driven here in a fixed order: onResourcesLoaded is called
            // with c(), then the enter hook, then bF on the form, then the show hook.
            onResourcesLoaded(c());
            f(initialForm);
            // Runs between the enter and show hooks, so work done in the enter hook is in place
            // before this step.
            initialForm.bF();
            g(initialForm);
        }
        return initialForm;
    }
        
    /**
     * Returns the name of the initial form
     * 
     * @return the name of the initial form, by default "Main"
     */
    protected String getInitialFormName() {
        // Must match a form name in the resources; "Main" is also one of the names the dispatch
        // methods below recognise.
        return "Main";
    }
    
    /**
     * Installs the first theme found in the resources, subclasses can
     * override this to provide a different theme
     *
     * @param res the resources object to load the theme from
     */
    protected void loadTheme(d res) {
        // Only the first theme name is installed; a null or empty list leaves the current theme
        // unchanged.
        String[] themeNames = res.c();
        if (themeNames != null && themeNames.length > 0) {
            com.codename1.k.g.e.a().a(res.h(themeNames[0]));
        }
    }
        
    /**
     * Creates the state machine, loading the resources and theme from the
     * given path
     * 
     * @param resPath path to the resource file to load
     */
    public GameStateMachine(String resPath) {
        this(null, resPath, true);
    }
    
    /**
     * Holds the form or container being entered or attached, so the getters can find its
     * components before it becomes the current form. It is set only in f(o) and b(i_2) and cleared
     * after a recognised hook returns.
     */
    private i_2 fallbackContainer;

    /**
     * Looks in the current form first and falls back to fallbackContainer; returns null when
     * neither holds a component named "Word". The getters below follow the same pattern.
     */
    public s findAttemptLabel() {
        s cmp = (s)a("Word", l.c().x());
        // The fallback is consulted only inside an enter or attach hook, while fallbackContainer
        // is set.
        if(cmp == null && fallbackContainer != null) { 
            cmp = (s)a("Word", fallbackContainer);
        }
        return cmp;
    }

    public s findHighScoreLabel() {
        s cmp = (s)a("HighScore", l.c().x());
        if(cmp == null && fallbackContainer != null) { 
            cmp = (s)a("HighScore", fallbackContainer);
        }
        return cmp;
    }

    public com.codename1.k.b_2 findHintButton() {
        com.codename1.k.b_2 cmp = (com.codename1.k.b_2)a("Hint", l.c().x());
        if(cmp == null && fallbackContainer != null) { 
            cmp = (com.codename1.k.b_2)a("Hint", fallbackContainer);
        }
        return cmp;
    }

    public s findTimeLabel() {
        s cmp = (s)a("Time", l.c().x());
        if(cmp == null && fallbackContainer != null) { 
            cmp = (s)a("Time", fallbackContainer);
        }
        return cmp;
    }

    public f_2 findDurationCombo() {
        f_2 cmp = (f_2)a("DurationCombo", l.c().x());
        if(cmp == null && fallbackContainer != null) { 
            cmp = (f_2)a("DurationCombo", fallbackContainer);
        }
        return cmp;
    }

    /**
     * Unlike the other getters, this one searches only the given root and has no fallback to the
     * current form or fallbackContainer.
     */
    public i_2 getBoardContainer(h_2 rootContainer) {
        return (i_2)a("BoardContainer", rootContainer);
    }

    public f_2 findDifficultyCombo() {
        f_2 cmp = (f_2)a("DifficultyCombo", l.c().x());
        if(cmp == null && fallbackContainer != null) { 
            cmp = (f_2)a("DifficultyCombo", fallbackContainer);
        }
        return cmp;
    }

    public s findPreviousWordsLabel() {
        s cmp = (s)a("SolvedWords", l.c().x());
        if(cmp == null && fallbackContainer != null) { 
            cmp = (s)a("SolvedWords", fallbackContainer);
        }
        return cmp;
    }

    public com.codename1.k.b_2 findPlayPauseButton() {
        com.codename1.k.b_2 cmp = (com.codename1.k.b_2)a("PlayPause", l.c().x());
        if(cmp == null && fallbackContainer != null) { 
            cmp = (com.codename1.k.b_2)a("PlayPause", fallbackContainer);
        }
        return cmp;
    }

    public s findScoreLabel() {
        s cmp = (s)a("Score", l.c().x());
        if(cmp == null && fallbackContainer != null) { 
            cmp = (s)a("Score", fallbackContainer);
        }
        return cmp;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void e(o c) {
        // Names are compared with the literal first, so a form with a null name matches nothing
        // and no hook fires.
        if("Help".equals(c.ba())) {
            onHelpExit(c);
            fallbackContainer = null;
        } else if("Directions".equals(c.ba())) {
            onDirectionsExit(c);
            fallbackContainer = null;
        } else if("StartGame".equals(c.ba())) {
            onStartGameExit(c);
            fallbackContainer = null;
        } else if("Credits".equals(c.ba())) {
            onCreditsExit(c);
            fallbackContainer = null;
        } else if("Main".equals(c.ba())) {
            onMainExit(c);
            fallbackContainer = null;
        }
    }

    /**
     * Fired when the form is exited
     *
     * @param f the exiting form
     */
    protected void onHelpExit(o f) {
    }

    /**
     * Fired when the form is exited
     *
     * @param f the exiting form
     */
    protected void onDirectionsExit(o f) {
    }

    /**
     * Fired when the form is exited
     *
     * @param f the exiting form
     */
    protected void onStartGameExit(o f) {
    }

    /**
     * Fired when the form is exited
     *
     * @param f the exiting form
     */
    protected void onCreditsExit(o f) {
    }

    /**
     * Fired when the form is exited
     *
     * @param f the exiting form
     */
    protected void onMainExit(o f) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void f(o c) {
        // Set before the hook so getters called from onXxxEnter can see the entering form's
        // components.
        fallbackContainer = c;
        if("Help".equals(c.ba())) {
            onHelpEnter(c);
            // Cleared only when the name matches one of the five forms; for any other name the
            // field keeps this form.
            fallbackContainer = null;
        } else if("Directions".equals(c.ba())) {
            onDirectionsEnter(c);
            fallbackContainer = null;
        } else if("StartGame".equals(c.ba())) {
            onStartGameEnter(c);
            fallbackContainer = null;
        } else if("Credits".equals(c.ba())) {
            onCreditsEnter(c);
            fallbackContainer = null;
        } else if("Main".equals(c.ba())) {
            onMainEnter(c);
            fallbackContainer = null;
        }
    }

    /**
     * Fired just before the form becomes the currently displayed form
     *
     * @param f the entering form
     */
    protected void onHelpEnter(o f) {
    }

    /**
     * Fired just before the form becomes the currently displayed form
     *
     * @param f the entering form
     */
    protected void onDirectionsEnter(o f) {
    }

    /**
     * Fired just before the form becomes the currently displayed form
     *
     * @param f the entering form
     */
    protected void onStartGameEnter(o f) {
    }

    /**
     * Fired just before the form becomes the currently displayed form
     *
     * @param f the entering form
     */
    protected void onCreditsEnter(o f) {
    }

    /**
     * Fired just before the form becomes the currently displayed form
     *
     * @param f the entering form
     */
    protected void onMainEnter(o f) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void b(i_2 c) {
        // Same as in f(o): set first so attach hooks can use the getters on the container being
        // attached.
        fallbackContainer = c;
        if("Help".equals(c.ba())) {
            onHelpAttach(c);
            fallbackContainer = null;
        } else if("Directions".equals(c.ba())) {
            onDirectionsAttach(c);
            fallbackContainer = null;
        } else if("StartGame".equals(c.ba())) {
            onStartGameAttach(c);
            fallbackContainer = null;
        } else if("Credits".equals(c.ba())) {
            onCreditsAttach(c);
            fallbackContainer = null;
        } else if("Main".equals(c.ba())) {
            onMainAttach(c);
            fallbackContainer = null;
        }
    }

    /**
     * Fired when the container is attached
     *
     * @param c the container to attach
     */
    protected void onHelpAttach(i_2 c) {
    }

    /**
     * Fired when the container is attached
     *
     * @param c the container to attach
     */
    protected void onDirectionsAttach(i_2 c) {
    }

    /**
     * Fired when the container is attached
     *
     * @param c the container to attach
     */
    protected void onStartGameAttach(i_2 c) {
    }

    /**
     * Fired when the container is attached
     *
     * @param c the container to attach
     */
    protected void onCreditsAttach(i_2 c) {
    }

    /**
     * Fired when the container is attached
     *
     * @param c the container to attach
     */
    protected void onMainAttach(i_2 c) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void g(o c) {
        if("Help".equals(c.ba())) {
            onHelpShow(c);
            fallbackContainer = null;
        } else if("Directions".equals(c.ba())) {
            onDirectionsShow(c);
            fallbackContainer = null;
        } else if("StartGame".equals(c.ba())) {
            onStartGameShow(c);
            fallbackContainer = null;
        } else if("Credits".equals(c.ba())) {
            onCreditsShow(c);
            fallbackContainer = null;
        } else if("Main".equals(c.ba())) {
            onMainShow(c);
            fallbackContainer = null;
        }
    }

    /**
     * Fired when the form is shown
     *
     * @param c the newly visible form
     */
    protected void onHelpShow(o c) {
    }

    /**
     * Fired when the form is shown
     *
     * @param c the newly visible form
     */
    protected void onDirectionsShow(o c) {
    }

    /**
     * Fired when the form is shown
     *
     * @param c the newly visible form
     */
    protected void onStartGameShow(o c) {
    }

    /**
     * Fired when the form is shown
     *
     * @param c the newly visible form
     */
    protected void onCreditsShow(o c) {
    }

    /**
     * Fired when the form is shown
     *
     * @param c the newly visible form
     */
    protected void onMainShow(o c) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void c(i_2 c) {
        if("Help".equals(c.ba())) {
            onHelpDetach(c);
            fallbackContainer = null;
        } else if("Directions".equals(c.ba())) {
            onDirectionsDetach(c);
            fallbackContainer = null;
        } else if("StartGame".equals(c.ba())) {
            onStartGameDetach(c);
            fallbackContainer = null;
        } else if("Credits".equals(c.ba())) {
            onCreditsDetach(c);
            fallbackContainer = null;
        } else if("Main".equals(c.ba())) {
            onMainDetach(c);
            fallbackContainer = null;
        }
    }

    /**
     * Fired when the container is detached
     *
     * @param c the container to detach
     */
    protected void onHelpDetach(i_2 c) {
    }

    /**
     * Fired when the container is detached
     *
     * @param c the container to detach
     */
    protected void onDirectionsDetach(i_2 c) {
    }

    /**
     * Fired when the container is detached
     *
     * @param c the container to detach
     */
    protected void onStartGameDetach(i_2 c) {
    }

    /**
     * Fired when the container is detached
     *
     * @param c the container to detach
     */
    protected void onCreditsDetach(i_2 c) {
    }

    /**
     * Fired when the container is detached
     *
     * @param c the container to detach
     */
    protected void onMainDetach(i_2 c) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void f(String c) {
        // Matches a plain name rather than a form, so the selected hooks take no argument.
        if("Help".equals(c)) {
            onHelpSelected();
            fallbackContainer = null;
        } else if("Directions".equals(c)) {
            onDirectionsSelected();
            fallbackContainer = null;
        } else if("StartGame".equals(c)) {
            onStartGameSelected();
            fallbackContainer = null;
        } else if("Credits".equals(c)) {
            onCreditsSelected();
            fallbackContainer = null;
        } else if("Main".equals(c)) {
            onMainSelected();
            fallbackContainer = null;
        }
    }

    /**
     * Fired when the form is selected
     */
    protected void onHelpSelected() {
    }

    /**
     * Fired when the form is selected
     */
    protected void onDirectionsSelected() {
    }

    /**
     * Fired when the form is selected
     */
    protected void onStartGameSelected() {
    }

    /**
     * Fired when the form is selected
     */
    protected void onCreditsSelected() {
    }

    /**
     * Fired when the form is selected
     */
    protected void onMainSelected() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Hashtable b(o c) {
        // The superclass fills the table first; the save hooks add to or overwrite its entries,
        // and the same table is returned.
        Hashtable table = super.b(c);
        if("Help".equals(c.ba())) {
            saveHelpData(c, table);
            fallbackContainer = null;
        } else if("Directions".equals(c.ba())) {
            saveDirectionsData(c, table);
            fallbackContainer = null;
        } else if("StartGame".equals(c.ba())) {
            saveStartGameData(c, table);
            fallbackContainer = null;
        } else if("Credits".equals(c.ba())) {
            saveCreditsData(c, table);
            fallbackContainer = null;
        } else if("Main".equals(c.ba())) {
            saveMainData(c, table);
            fallbackContainer = null;
        }
        return table;
    }

    /**
     * Allows the form's data to be saved
     * 
     * @param c the form whose data is saved
     * @param table table into which the data can be saved
     */
    protected void saveHelpData(o c, Hashtable table) {
    }

    /**
     * Allows the form's data to be saved
     * 
     * @param c the form whose data is saved
     * @param table table into which the data can be saved
     */
    protected void saveDirectionsData(o c, Hashtable table) {
    }

    /**
     * Allows the form's data to be saved
     * 
     * @param c the form whose data is saved
     * @param table table into which the data can be saved
     */
    protected void saveStartGameData(o c, Hashtable table) {
    }

    /**
     * Allows the form's data to be saved
     * 
     * @param c the form whose data is saved
     * @param table table into which the data can be saved
     */
    protected void saveCreditsData(o c, Hashtable table) {
    }

    /**
     * Allows the form's data to be saved
     * 
     * @param c the form whose data is saved
     * @param table table into which the data can be saved
     */
    protected void saveMainData(o c, Hashtable table) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void a(o c, Hashtable table) {
        // The superclass restores from the table before the load hooks run, so hooks see the state
        // it has already applied.
        super.a(c, table);
        if("Help".equals(c.ba())) {
            loadHelpData(c, table);
            fallbackContainer = null;
        } else if("Directions".equals(c.ba())) {
            loadDirectionsData(c, table);
            fallbackContainer = null;
        } else if("StartGame".equals(c.ba())) {
            loadStartGameData(c, table);
            fallbackContainer = null;
        } else if("Credits".equals(c.ba())) {
            loadCreditsData(c, table);
            fallbackContainer = null;
        } else if("Main".equals(c.ba())) {
            loadMainData(c, table);
            fallbackContainer = null;
        }
    }

    /**
     * Allows the form's data to be loaded
     * 
     * @param c the form whose data is loaded
     * @param table table from which the data is loaded
     */
    protected void loadHelpData(o c, Hashtable table) {
    }

    /**
     * Allows the form's data to be loaded
     * 
     * @param c the form whose data is loaded
     * @param table table from which the data is loaded
     */
    protected void loadDirectionsData(o c, Hashtable table) {
    }

    /**
     * Allows the form's data to be loaded
     * 
     * @param c the form whose data is loaded
     * @param table table from which the data is loaded
     */
    protected void loadStartGameData(o c, Hashtable table) {
    }

    /**
     * Allows the form's data to be loaded
     * 
     * @param c the form whose data is loaded
     * @param table table from which the data is loaded
     */
    protected void loadCreditsData(o c, Hashtable table) {
    }

    /**
     * Allows the form's data to be loaded
     * 
     * @param c the form whose data is loaded
     * @param table table from which the data is loaded
     */
    protected void loadMainData(o c, Hashtable table) {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean a(t source) {
        // Only the two combo names are routed to hooks; every other source goes to the superclass.
        String id = source.ba();
        if("DurationCombo".equals(id)) {
            // The default hooks return false, so a change of duration or difficulty is refused
            // unless a subclass overrides them.
            return canChangeDuration(source);
        }
        if("DifficultyCombo".equals(id)) {
            return canChangeDifficulty(source);
        }
        return super.a(source);
    }

    /**
     * Fired when validation is needed to see if the item can change to the 
     * given duration option
     * 
     * @param source the list component
     * @return false to disallow the selection, returns false by default
     */
    protected boolean canChangeDuration(t source) {
        // Default refuses every change; override to return true to allow the selection.
        return false;
    }

    /**
     * Fired when validation is needed to see if the item can change to the 
     * given difficulty option
     * 
     * @param source the list component
     * @return false to disallow the selection
     */
    protected boolean canChangeDifficulty(t source) {
        // Default refuses every change; override to return true to allow the selection.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void a(h_2 component, com.codename1.k.b.a_2 evt) {
        // resolve the container the component belongs to; only components
        // inside a named container are dispatched
        i_2 frm = c(component);
        // Events from components with no enclosing named container are dropped without calling any
        // hook.
        if(frm != null) {
            String formName = frm.ba();
            h_2 c = component;
            
            // use the enclosing component instead when it is not a plain container
            i_2 parent = component.aa().s();
            // The test is on the exact class, so a parent of any subclass of i_2 replaces the
            // component as the event target, while a plain i_2 parent does not.
            if(parent != null && parent.getClass() != i_2.class) {
                c = component.aa().s();
            }
            
            // A container with a null name dispatches nothing.
            if(formName!= null) {
                if(formName.equals("Help")) {
                    if("Instructions".equals(c.ba())) {
                        onInstructionsAction(c, evt);
                        return;
                    }
                    // "Credits" inside the Help form goes to onHelpCreditsAction, not to the
                    // Credits form hooks.
                    if("Credits".equals(c.ba())) {
                        onHelpCreditsAction(c, evt);
                        return;
                    }
                }
                if(formName.equals("StartGame")) {
                    if("StartButton".equals(c.ba())) {
                        onStartButtonAction(c, evt);
                        return;
                    }
                    if("DifficultyCombo".equals(c.ba())) {
                        onDifficultyChanged(c, evt);
                        return;
                    }
                    if("DurationCombo".equals(c.ba())) {
                        onDurationChanged(c, evt);
                        return;
                    }
                    // "Help" inside the StartGame form goes to onStartGameHelpAction; names are
                    // matched per form, so the same name can mean different hooks.
                    if("Help".equals(c.ba())) {
                        onStartGameHelpAction(c, evt);
                        return;
                    }
                }
                // The else-if chain gives one hook per event, the same effect as the early returns
                // used for the other forms; unknown names are ignored.
                if(formName.equals("Main")) {
                    if("Hint".equals(c.ba())) {
                        onHintAction(c, evt);
                    } else if("Pass".equals(c.ba())) {
                        onPassAction(c, evt);
                    } else if("EndGame".equals(c.ba())) {
                        onEndGameAction(c, evt);
                    } else if("PlayPause".equals(c.ba())) {
                        onPlayPauseAction(c, evt);
                    }
                }
            }
        }
    }

    /**
     * Event triggered from an action performed on a component.
     *
     * @param c the component being actioned
     * @param evt the event object holding the action event itself
     */
    protected void onInstructionsAction(h_2 c, com.codename1.k.b.a_2 evt) {
    }

    /**
     * Event triggered from an action performed on a component.
     *
     * @param c the component being actioned
     * @param evt the event object holding the action event itself
     */
    protected void onHelpCreditsAction(h_2 c, com.codename1.k.b.a_2 evt) {
    }

    /**
     * Event triggered from an action performed on a component.
     *
     * @param c the component being actioned
     * @param evt the event object holding the action event itself
     */
    protected void onStartButtonAction(h_2 c, com.codename1.k.b.a_2 evt) {
    }

    /**
     * Event triggered from an action performed on a component.
     *
     * @param c the component being actioned
     * @param evt the event object holding the action event itself
     */
    protected void onDifficultyChanged(h_2 c, com.codename1.k.b.a_2 evt) {
    }

    /**
     * Event triggered from an action performed on a component.
     *
     * @param c the component being actioned
     * @param evt the event object holding the action event itself
     */
    protected void onDurationChanged(h_2 c, com.codename1.k.b.a_2 evt) {
    }

    /**
     * Event triggered from an action performed on a component.
     *
     * @param c the component being actioned
     * @param evt the event object holding the action event itself
     */
    protected void onStartGameHelpAction(h_2 c, com.codename1.k.b.a_2 evt) {
    }

    /**
     * Event triggered from an action performed on a component.
     *
     * @param c the component being actioned
     * @param evt the event object holding the action event itself
     */
    protected void onHintAction(h_2 c, com.codename1.k.b.a_2 evt) {
    }

    /**
     * Event triggered from an action performed on a component.
     *
     * @param c the component being actioned
     * @param evt the event object holding the action event itself
     */
    protected void onPassAction(h_2 c, com.codename1.k.b.a_2 evt) {
    }

    /**
     * Event triggered from an action performed on a component.
     *
     * @param c the component being actioned
     * @param evt the event object holding the action event itself
     */
    protected void onEndGameAction(h_2 c, com.codename1.k.b.a_2 evt) {
    }

    /**
     * Event triggered from an action performed on a component.
     *
     * @param c the component being actioned
     * @param evt the event object holding the action event itself
     */
    protected void onPlayPauseAction(h_2 c, com.codename1.k.b.a_2 evt) {
    }

}
