/*
 * Declares callbacks to show, hide or switch the screw-in and fix-to-screen buttons, and to show
 * or hide the animation buttons.
 */
package com.dalratia.unitytemplate.unity;

public interface UnityCallback {
    public void OnShowScrewInButton();
    public void OnHideScrewInButton();
    public void OnSwitchScrewInButton();
    public void OnShowFixToScreenButton();
    public void OnHideFixToScreenButton();
    public void OnSwitchFixButton();
    public void OnShowAnimButtons();
    public  void OnHideAnimButtons();

}
