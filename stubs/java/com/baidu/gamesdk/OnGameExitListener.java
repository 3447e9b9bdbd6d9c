package com.baidu.gamesdk;

/** Stand-in for Baidu's game SDK (sign-in and billing service), which no registry serves: the exit confirmation. */
public interface OnGameExitListener {

	void onGameExit();
}
