/*
 * Callback with two outcomes: onResult receives a ResultData, while onCancelled carries no data.
 */
package app.core;

public interface ResultCallback4 {

    void onResult(ResultData result);

    void onCancelled();
}
