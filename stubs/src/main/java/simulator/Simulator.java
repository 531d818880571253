// Stands in for the device that runs the app: it starts the lifecycle class named on its command line in
// a Swing window, pauses it when the window is minimised, resumes it when restored, and ends it when closed.
package simulator;

import com.codename1.k.l;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class Simulator {

    public static void main(String[] args) throws Exception {
        Object app = Class.forName(args[0]).getDeclaredConstructor().newInstance();
        SwingUtilities.invokeAndWait(() -> {
            call(app, "start");
            JFrame window = l.c().window();
            window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            window.addWindowListener(new WindowAdapter() {
                @Override
                public void windowIconified(WindowEvent ev) {
                    call(app, "stop");
                }

                @Override
                public void windowDeiconified(WindowEvent ev) {
                    call(app, "start");
                }

                @Override
                public void windowClosing(WindowEvent ev) {
                    call(app, "stop");
                    call(app, "destroy");
                }
            });
        });
    }

    private static void call(Object app, String method) {
        try {
            app.getClass().getMethod(method).invoke(app);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
