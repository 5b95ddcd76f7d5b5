package app.callback;

import vpn.sdk.core.data.CountryInfo;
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
    void onFailure(CountryInfo error);
}
