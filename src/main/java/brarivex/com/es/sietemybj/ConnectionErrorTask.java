/*
 * Shows the connection error once the records request is judged to have failed. When the record
 * layout is already visible, it does nothing.
 */
package brarivex.com.es.sietemybj;

import android.util.Log;
import android.view.View;

class ConnectionErrorTask implements Runnable {

    final VentanaFinalBj activity;

    ConnectionErrorTask(final VentanaFinalBj vfb){
        activity = vfb;
    }

    @Override
    public void run() {
        try {
            // A visible record layout means results already arrived, so neither the task is
            // cancelled nor the error shown.
            if(activity.recordLayout.getVisibility() != View.VISIBLE) {
                // Passing true lets a running records task be interrupted as well as cancelled.
                activity.recordsTask.cancel(true);
                activity.recordLayout.setVisibility(View.VISIBLE);
                activity.shareLayout.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.noConnectionText.setText(activity.getString(R.string.txt_error_conexion));
                activity.noConnectionText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Failures are only logged, and the screen keeps its current state.
            Log.e("handler Ventana Final", "fallo" );
        }
    }
}
