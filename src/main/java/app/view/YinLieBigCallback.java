package app.view;

import com.dormetra.app.model.YinLieBigEntity;

public interface YinLieBigCallback {
    void onYinLieBigLoaded(Boolean success, String tip, YinLieBigEntity levelsEntity);
}
