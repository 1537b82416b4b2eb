/*
 * Receiver for three outcomes, each given as a success flag, a message and an entity: a
 * NormalResult, a YKTGoodsListEntity and a YKTUserInfoEntity.
 */
package app.view;

import com.dormetra.app.model.NormalResult;
import com.dormetra.app.model.YKTGoodsListEntity;
import com.dormetra.app.model.YKTUserInfoEntity;

public interface GoodsUserCallback {
    void onResult(boolean success, String msg, NormalResult entity);

    void onGoodsList(boolean success, String msg, YKTGoodsListEntity entity);

    void onUserInfo(boolean success, String msg, YKTUserInfoEntity entity);

}
