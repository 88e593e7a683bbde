package com.jaltefen.yoco.base;

/**
 * Presenter基类
 */
public class BasePresenter {
}
