package androidx.core.app;

import android.widget.Toast;

import app.board2.SoundEntry;
import app.board2.SoundManager;
import app.core.DrawingContext;
import app.core.TouchController;

/**
 * A task of one kind on an owner and an argument: 15 shows the message arg (a String) in a toast,
 * 16 is the long press on a piece (TouchController, Piece), 18 loads a SoundEntry into the
 * SoundManager's pool.
 */
public final class a_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final int c;
    public final boolean d;

    public a_2(Object owner, Object arg, int kind, boolean flag) {
        this.a = owner;
        this.b = arg;
        this.c = kind;
        this.d = flag;
    }

    @Override
    public void run() {
        switch (c) {
            case 15:
                Toast.makeText(((DrawingContext) a).context, (String) b, Toast.LENGTH_SHORT).show();
                return;
            case 16:
                // The long press owns the gesture from here on.
                TouchController controller = (TouchController) a;
                controller.longPressPending.set(true);
                controller.app.playSound(11);
                return;
            case 18:
                SoundManager manager = (SoundManager) a;
                manager.loadSound((SoundEntry) b);
                manager.pendingLoads.decrementAndGet();
                return;
            default:
        }
    }
}
