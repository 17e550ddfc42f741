package com.renrafen.mall.network.listener;

/**
 * Слушатель изменений состояния http запроса
 */
public interface ApiListener {

    /**
     * Начало запроса
     */
    void onStart();

    /**
     * Успешное окончание запроса
     */
    void onSuccess();

    /**
     * Конец запроса
     */
    void onFinish();
}
