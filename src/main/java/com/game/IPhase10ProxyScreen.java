/*
 * Adds no members to IScreenProxy and only names the screen-navigation contract that the game
 * class implements.
 */
package com.game;

import core.sdk.screens.IScreenProxy;

public interface IPhase10ProxyScreen extends IScreenProxy {
}
