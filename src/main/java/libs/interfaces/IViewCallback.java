package libs.interfaces;

/**
 * Result of one data request, handed back to the view layer: exactly one of the two methods is
 * called per request.
 */
public interface IViewCallback<T> {
    void onSuccess(T dataObject);

    /**
     * dataObject is whatever the request still produced, and is null when there is none.
     */
    void onError(String errorMessage, int errorCode, T dataObject);
}
