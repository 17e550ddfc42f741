package com.renrafen.mall.network.listener;

/**
 * Слушатель изменений состояния http запроса
 */
public interface ApiListener {

    /**
     * Ответ с ошибкой
     */
    void onFailure();

    /**
     * Успешное окончание запроса
     */
    void onSuccess();

    /**
     * Запрос не выполнен
     */
    void onError();
}
