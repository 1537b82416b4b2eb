/*
 * Receives a BeanListEntity with a success flag and a message.
 */
package app.view;

import com.dormetra.app.model.BeanListEntity;

public interface BeanListCallback {
    void onBeanListLoaded(boolean success, String msg, BeanListEntity beanListEntity);
}
