/*
 * Requests the new-music data and hands it, or the error text with null data, to onMusicResult on
 * the MusicCallback held by ValueHolder.
 */
package app.presenter;

import com.dormetra.app.model.GetNewMusicEntity;

import app.api.ApiClient;
import app.api.HttpCallback;
import app.config2.ValueHolder;
import app.view.MusicCallback;

public class MusicPresenter2 extends ValueHolder<MusicCallback> {

    public MusicPresenter2(MusicCallback value) {
        super(value);
    }

    public void loadNewMusic() {

        // A reply that arrives while no callback is set is dropped; nothing is cached between
        // calls.
        ApiClient.requestNewMusic(new HttpCallback<GetNewMusicEntity>() {
            @Override
            public void onError(String err) {
                if (null != value) {
                    value.onMusicResult(false, err, null);
                }
            }

            @Override
            public void onSuccess(GetNewMusicEntity data) {
                if (null != value) {
                    value.onMusicResult(true, null, data);
                }
            }
        });
    }
}
