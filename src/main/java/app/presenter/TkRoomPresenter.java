package app.presenter;

import com.dormetra.app.model.TKRoomListEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.TKRoomListCallback;

public class TkRoomPresenter extends ValueHolder<TKRoomListCallback> {

    public TkRoomPresenter(TKRoomListCallback value) {
        super(value);
    }

    /**
     * opt is passed through unchanged. Success reports (true, null, data) and failure reports
     * (false, errMsg, null). Both are dropped if the callback is null.
     */
    public void loadTkRoomList(int opt) {
        ApiClient.requestTkRoomList(opt, new HttpCallback<TKRoomListEntity>() {
            @Override
            public void onError(String errMsg) {
                if (value != null) {
                    value.onTKRoomList(false, errMsg, null);
                }
            }

            @Override
            public void onSuccess(TKRoomListEntity data) {
                if (value != null) {
                    value.onTKRoomList(true, null, data);
                }
            }
        });
    }

}
