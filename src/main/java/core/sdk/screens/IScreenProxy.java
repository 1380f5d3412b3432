package core.sdk.screens;

/**
 * What a screen may ask of the game: going to another screen.
 */
public interface IScreenProxy {
    void goLeaderboard();

    void goAchievements();

    void goPlaying();

    void goLoadingMenu();

    void goUserInfo();

    void goShop();

    void goHomeScreen();

    void goSelectNumOfPlayerScreen();

    void goSelectBoardScreen();

    void goTutorialScreen();

    void goPlayWithFriendsScreen();

    void goShopScreen();

    void goDailyGiftScreen();

    void goWaitingRoomScreen();
}
