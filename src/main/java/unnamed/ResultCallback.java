/*
 * Receives each result FilterPipeline produces, typed only as Object.
 */
package unnamed;

interface ResultCallback {
    void onResult(Object result);
}
