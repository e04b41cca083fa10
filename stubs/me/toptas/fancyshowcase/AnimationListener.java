// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase): the library is not served by any
// registry. Only the members the app calls.
package me.toptas.fancyshowcase;

public interface AnimationListener {

    void onEnterAnimationEnd();

    void onExitAnimationEnd();
}
