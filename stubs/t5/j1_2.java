// Stands in for the kotlinx.coroutines timeout task (R8 t5.j1_2) that a Delay runs when its time is up.
package t5;

public interface j1_2 extends Runnable {
}
