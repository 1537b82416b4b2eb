/*
 * Interface with two callbacks that receive a PointShopEntity or a PointExchangeBeanEntity, each
 * with a primitive result flag and a message.
 */
package app.view;

import com.dormetra.app.model.PointExchangeBeanEntity;
import com.dormetra.app.model.PointShopEntity;

public interface PointExchangeCallback2 {
    void onPointShop(boolean result, String message, PointShopEntity entity);

    void onPointExchange(boolean result, String message, PointExchangeBeanEntity entity);
}
