/*
 * Game entry point that boots through a loading screen and then routes either to a first-run
 * language and tutorial flow or to the home screen. The go* methods replace the active screen with
 * a new instance of the matching screen class. A static instance and a separately tracked current
 * screen let other code reach the game and call named public methods on that screen by reflection.
 */
package com.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.game.data.GameData;
import com.game.iap.screen.DiamondShopScreen;
import com.game.iap.services.IAPManager;
import com.game.screens.HomeScreen;
import com.game.screens.LanguageSelectorScreen;
import com.game.screens.LoadingScreen;
import com.game.screens.PlayingScreen;
import com.game.screens.SelectNumOfPlayerScreen;
import com.game.screens.ShopScreen;
import com.game.screens.TutorialScreen;
import com.game.screens.UserInfoScreen;

import core.classes.Util;
import core.sdk.BaseGame;
import core.sdk.achievements.ui.AchievementsScreen;
import core.sdk.leaderboard.ui.LeaderboardScreen;
import core.sdk.platform.PlatformProxy;
import core.sdk.screens.BaseGdxScreen;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Phase10 extends BaseGame implements IPhase10ProxyScreen {
    /**
     * Set in the constructor, so it refers to the most recently constructed Phase10 and stays null
     * until one exists.
     */
    private static Phase10 instance;
    /**
     * Set only through setCurrentScreen; setScreen calls here do not update it, so the reflective
     * calls below target whatever screen last registered itself.
     */
    BaseGdxScreen currentScreen;

    public SpriteBatch batch;

    public Phase10() {
        instance = this;
    }

    public static Phase10 getInstance() {
        return instance;
    }

    public BaseGdxScreen getCurrentScreen() {
        return currentScreen;
    }

    public void setCurrentScreen(BaseGdxScreen currentScreen) {
        this.currentScreen = currentScreen;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        Config.updateSizeBaseOnScreen();
        // Initialisation runs inside the runnable the loading screen receives. GameData.load comes
        // before every settings read below, so isMusicOn and isCompleteTutorial reflect saved
        // data.
        goLoadingScreen(new Runnable() {
            @Override
            public void run() {
                Assets.load();
                PlatformProxy.getInstance().initData();
                GameData.load();
                IAPManager.init();
                Util.init();
                if (GameData.getInstance().settingsData.isMusicOn)
                    Events.playBackgroundSound();
                // On first run the tutorial flow starts only after a language is chosen, because
                // the language is loaded inside the selector's callback before the tutorial screen
                // is created.
                if (!GameData.getInstance().settingsData.isCompleteTutorial) {
                    goLanguageSelectorScreen(new Runnable() {
                        @Override
                        public void run() {
                            Util.loadLanguage();
                            PlatformProxy.getInstance().analyticsController.trackCustomEvent("start_tutorial");
                            goTutorialScreen();
                        }
                    });
                } else {
                    goHomeScreen();
                }
            }
        });
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void goLeaderboard() {
        setScreen(new LeaderboardScreen(Config.WIDTH, Config.HEIGHT, this));
    }

    @Override
    public void goAchievements() {
        setScreen(new AchievementsScreen());
    }

    @Override
    public void goPlaying() {
        setScreen(new PlayingScreen(this));
    }

    @Override
    public void goLoadingMenu() {
        setScreen(new LoadingScreen(this));
    }

    public void goLoadingScreen(Runnable runnable) {
        setScreen(new LoadingScreen(this, runnable));
    }

    public void goLanguageSelectorScreen(Runnable runnable) {
        setScreen(new LanguageSelectorScreen(runnable));
    }

    @Override
    public void goUserInfo() {
        setScreen(new UserInfoScreen(this));
    }

    @Override
    public void goShop() {

    }

    @Override
    public void goHomeScreen() {
        setScreen(new HomeScreen(this));
    }

    @Override
    public void goSelectNumOfPlayerScreen() {
        setScreen(new SelectNumOfPlayerScreen(this));
    }

    @Override
    public void goSelectBoardScreen() {

    }

    @Override
    public void goTutorialScreen() {
        setScreen(new TutorialScreen(this));
    }

    @Override
    public void goPlayWithFriendsScreen() {

    }

    @Override
    public void goShopScreen() {
        setScreen(new ShopScreen(this));
    }

    public void goDiamondShopScreen() {
        setScreen(new DiamondShopScreen(this));
    }

    @Override
    public void goDailyGiftScreen() {
    }

    @Override
    public void goWaitingRoomScreen() {

    }

    /**
     * Looks up a public method, including inherited ones, whose single declared parameter type is
     * exactly Object. For example, callCurrentScreenMethod("update", 5) finds update(Object) and
     * passes a boxed Integer; update(int) would not match. Lookup failures and exceptions thrown
     * by the target are printed and swallowed.
     */
    public void callCurrentScreenMethod(String methodName, Object value) {
        if (getCurrentScreen() != null) {
            try {
                Method method = getCurrentScreen().getClass().getMethod(methodName, Object.class);
                method.invoke(getCurrentScreen(), value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a parameter list of Object.class, one per value, so two values match only a
     * method(Object, Object). The call does nothing when there is no current screen or when values
     * is null or empty.
     */
    public void callCurrentScreenMethod(String methodName, Object... values) {
        if (getCurrentScreen() != null && values != null && values.length > 0) {
            Class[] classes = new Class[values.length];
            for (int i = 0; i < values.length; ++i) {
                classes[i] = Object.class;
            }
            try {
                Method method = getCurrentScreen().getClass().getMethod(methodName, classes);
                method.invoke(getCurrentScreen(), values);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Targets a public no-argument method. A call with only a name binds here rather than to the
     * varargs overload, since Java prefers non-varargs methods.
     */
    public void callCurrentScreenMethod(String methodName) {
        if (getCurrentScreen() != null) {
            try {
                Method method = getCurrentScreen().getClass().getMethod(methodName);
                method.invoke(getCurrentScreen());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
    }
}
