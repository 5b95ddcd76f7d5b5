package app.callback;

import vpn.sdk.core.data.ApiFailure;
import vpn.sdk.core.api.Session;

/**
 * Интерфейс обратных вызовов
 */
public interface Callback<T> {

    /**
     * Успешное завершение
     *
     * @param session данные сессии
     */
    void onSuccess(Session session, T object);

    /**
     * Неуспешное завершение
     *
     * @param error ошибка
     */
    void onFailure(ApiFailure error);
}
