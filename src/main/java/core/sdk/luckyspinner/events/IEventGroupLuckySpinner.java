package core.sdk.luckyspinner.events;

/**
 * What the lucky spinner asks of the screen holding it.
 */
public interface IEventGroupLuckySpinner {
    void onGroupLuckySpinnerAlert(String msg);

    /**
     * Called after a prize went into the wallet, to refresh the shown wallet.
     */
    void fireUpdateUserWalletEvent();
}
