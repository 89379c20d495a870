/*
 * Event carrying one login-result flag, fixed at construction; true means the login succeeded.
 */
package com.ue.ueapplication.eventbus;

//通过eventbus 传递登录结果
public class UpdateLoginEvent {
    private boolean loginSuccess;

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    //    true为登录成功
    public UpdateLoginEvent(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }
}
