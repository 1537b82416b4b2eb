package app.view;

import com.dormetra.app.model.BeanListEntity;

public interface BeanListCallback {
    void onBeanListLoaded(boolean isSuccess, String msg, BeanListEntity beanListEntity);
}
