/*
 * YFYSDK calls login and loginChannel after a channel login and logout on logout; the other
 * methods report levels, tasks, items, payments and custom events, and isSupportMethod asks by
 * method name whether an implementation handles a call.
 */
package com.selvabex.sdk;

import java.util.Map;

/**
 * An analytics plugin: the events the SDK reports to it.
 */
public interface IAnalytics {
    void login(String user);

    void logout();

    void loginChannel(String userinfo);

    void startLevel(String levelname);

    void finishLevel(String levelname);

    void failLevel(String levelname);

    void startTask(String taskname, String tasktype);

    void finishTask(String taskname);

    void failTask(String taskname);

    void use(String name, int count, double cost);

    void bonus(String name, int count, double cost, int type);

    void buy(String name, int count, double cost);

    void pay(double cost, int source);

    void levelup(int level);

    void customeEvent(String eventName, Map maps);

    void customLog(String log, String tag);

    void customLog(Throwable t, String caughtBy);

    boolean isSupportMethod(String methodName);
}
