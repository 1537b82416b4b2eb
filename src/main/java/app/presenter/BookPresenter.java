/*
 * Loads a book's detail by id and saves book info from a JSON string the caller has already built.
 * Each outcome goes to the held BookDetailCallback as (flag, message, data): failure passes the
 * error message with null data, and success passes a null message with the result. Nothing is
 * reported while no callback is held.
 */
package app.presenter;

import com.dormetra.app.model.BookDetailEntity;
import com.dormetra.app.model.NormalResult;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.BookDetailCallback;

public class BookPresenter extends ValueHolder<BookDetailCallback> {

    public BookPresenter(BookDetailCallback value) {
        super(value);
    }

    public void loadBookDetail(int bookId) {
        ApiClient.requestBookDetail(bookId, new HttpCallback<BookDetailEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onBookDetail(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(BookDetailEntity data) {
                if (value != null) {
                    value.onBookDetail(true, null, data);
                }
            }
        });
    }

    /**
     * The body must already be a complete JSON document. It is not parsed or checked here and goes
     * out as is with a UTF-8 JSON content type. VideoPraisePresenter.saveVideoInfo uses the same
     * ApiClient.requestSaveInfo call.
     */
    public void saveBookInfo(String body) {
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");

        ApiClient.requestSaveInfo(RequestBody.create(mediaType, body), new HttpCallback<NormalResult>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onBookNormal(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(NormalResult data) {
                if (value != null) {
                    value.onBookNormal(true, null, data);
                }
            }
        });
    }


}
