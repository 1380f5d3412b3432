/*
 * Builds the whole leaderboard at construction: the current wallet is submitted, then a
 * background, a header line with title and back button, up to ten ranked rows from the service and
 * a last highlighted row for the user are added to a group centred on the screen. Rows stack
 * downward from the header at ROW_STEP spacing, and initRow draws one row's backdrop, rank, name,
 * coin icon and short coin amount at a given height. The back button returns to the home screen.
 */
package core.sdk.leaderboard.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.Assets;
import com.game.Config;
import com.game.Events;
import com.game.classes.commongroups.GroupBtnBack;
import com.game.data.BackgroundData;
import com.game.data.GameData;

import core.classes.GUI;
import core.classes.Util;
import core.sdk.leaderboard.LeaderboardServer;
import core.sdk.leaderboard.LeaderboardService;
import core.sdk.screens.BaseGdxScreen;
import core.sdk.screens.IScreenProxy;

import java.util.List;

/**
 * The top 10 players by coins, and the user's own place below them.
 */
public class LeaderboardScreen extends BaseGdxScreen {
    /**
     * Vertical distance between row centres; each row's backdrop is 10 shorter, which leaves a
     * 10-unit gap between rows.
     */
    public static final float ROW_STEP = 70;

    IScreenProxy game;
    float width, height;
    Group groupContent;

    public LeaderboardScreen(float width, float height, IScreenProxy game) {
        this.width = width;
        this.height = height;
        this.game = game;
        // The user's coins may have changed since the last entry was sent.
        LeaderboardService.submitScore();
        // The stage that init fills is already built by the BaseGdxScreen constructor, which runs
        // before this body.
        init();
    }

    public void init() {
        Image imgBackground = GUI.createImage(BackgroundData.backgrounds.get(GameData.getInstance().userItemsData.backgroundEquipped));
        // Ten larger than the screen and centred, so it overhangs each edge by 5.
        imgBackground.setSize(width + 10, height + 10);
        imgBackground.setPosition(width / 2, height / 2, Align.center);
        stage.addActor(imgBackground);

        // Origin at the screen centre.
        groupContent = new Group();
        groupContent.setPosition(width / 2, height / 2);
        stage.addActor(groupContent);

        // Header line: half a button icon plus 20 below the top edge, measured from the centre
        // origin.
        float top = height / 2 - Config.BTN_ICON_SIZE.y / 2 - 20;
        Label labelTitle = GUI.createLabel(Assets.font, Util.getTextLocale("rank"), Config.COLOR_YELLOW, 0.8f);
        labelTitle.setPosition(0, top, Align.center);
        groupContent.addActor(labelTitle);

        GroupBtnBack btnBack = new GroupBtnBack();
        btnBack.setPosition(GroupBtnBack.xOnRight, top, Align.center);
        groupContent.addActor(btnBack);
        Events.touch(btnBack, new RunnableAction() {
            @Override
            public void run() {
                game.goHomeScreen();
            }
        });

        String userId = LeaderboardService.getUserId();
        List<LeaderboardServer.Entry> topPlayers = LeaderboardService.getTopPlayers(10);
        for (int i = 0; i < topPlayers.size(); i++) {
            LeaderboardServer.Entry entry = topPlayers.get(i);
            // Row i sits 100 below the header and then ROW_STEP lower per rank, so the tenth row
            // (i = 9) is at top - 730; a list shorter than ten just leaves the lower slots empty.
            initRow(i + 1, entry.name, entry.score, top - 100 - i * ROW_STEP, entry.id.equals(userId));
        }
        // Fixed at top - 830, which is 100 below the tenth slot rather than 70, whatever the list
        // length; it uses the local name and wallet, so a user already in the top ten appears
        // twice.
        initRow(LeaderboardService.getCurrentUserRank(), GameData.getInstance().userData.name,
                GameData.getInstance().userData.wallet, top - 130 - 10 * ROW_STEP, true);
    }

    public void initRow(int rank, String name, double coins, float y, boolean isUser) {
        Image imgRow = GUI.createImage(Assets.common.findRegion("white"), 640, ROW_STEP - 10);
        imgRow.setColor(isUser ? new Color(0.3f, 0.2f, 0, 0.7f) : new Color(0, 0, 0, 0.5f));
        imgRow.setPosition(0, y, Align.center);
        groupContent.addActor(imgRow);

        Label labelRank = GUI.createLabel(Assets.font, String.valueOf(rank), Config.COLOR_YELLOW, 0.5f);
        labelRank.setPosition(-270, y, Align.center);
        groupContent.addActor(labelRank);

        Label labelName = GUI.createLabel(Assets.font, name, isUser ? Config.COLOR_YELLOW : Color.WHITE, 0.5f);
        labelName.setAlignment(Align.left);
        labelName.setWidth(300);
        // Names wider than 300 are cut with two dots, so they end at x = 80, before the coin icon
        // centred at 130.
        labelName.setEllipsis("..");
        labelName.setPosition(-220, y, Align.left);
        groupContent.addActor(labelName);

        Image imgCoin = GUI.createImage(Assets.common.findRegion("coin"), 40, 40);
        imgCoin.setPosition(130, y, Align.center);
        groupContent.addActor(imgCoin);

        Label labelCoins = GUI.createLabel(Assets.font, Util.convertMoneyToShortString(coins), Config.COLOR_YELLOW, 0.5f);
        labelCoins.setPosition(160, y, Align.left);
        groupContent.addActor(labelCoins);
    }
}
