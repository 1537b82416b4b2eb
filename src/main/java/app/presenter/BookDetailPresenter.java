/*
 * Fetches book detail and hot-point data for the ChildrenDayCallback in value. Each method makes
 * one ApiClient request and passes its outcome on as (true, null, entity) or (false, error, null);
 * nothing is delivered when value is null.
 */
package app.presenter;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.ChildrenDayCallback;
import com.dormetra.app.model.BookDetailEntity;
import com.dormetra.app.model.ChildrenDayHotPointEntity;

public class BookDetailPresenter extends ValueHolder<ChildrenDayCallback> {

    public BookDetailPresenter(ChildrenDayCallback value) {
        super(value);
    }

    /**
     * bookId is forwarded as given with no check, and the result reaches onChildrenBookDetail.
     */
    public void loadBookDetail(int bookId) {
        ApiClient.requestBookDetail(bookId, new HttpCallback<BookDetailEntity>() {
            @Override
            public void onSuccess(BookDetailEntity response) {
                if (value != null) {
                    value.onChildrenBookDetail(Boolean.TRUE, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onChildrenBookDetail(Boolean.FALSE, error, null);
                }
            }
        });
    }

    /**
     * opt is forwarded as the request argument unchanged; nothing here limits its range.
     */
    public void loadHotPoints(int opt) {
        ApiClient.requestChildrenDayHotPoint(opt, new HttpCallback<ChildrenDayHotPointEntity>() {
            @Override
            public void onSuccess(ChildrenDayHotPointEntity response) {
                if (value != null) {
                    value.onChildrenDayHotPoint(true, null, response);
                }
            }

            @Override
            public void onError(String error) {
                if (value != null) {
                    value.onChildrenDayHotPoint(false, error, null);
                }
            }
        });
    }

}
