package app.config2;

/**
 * Presenter基类：持有页面回调，页面销毁后置空，回调前需判空
 *
 * @param <T> 页面回调类型
 */
public class ValueHolder<T> {
    public T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
