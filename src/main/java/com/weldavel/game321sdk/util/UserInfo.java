/*
 * Plain holder of the logged-in player's data for the game, filled through its setters. Its fields
 * mirror the extras of the login broadcast. userType keeps the account type as text, and
 * messageType says whether the event was a login, bind, register or register-and-bind.
 */
package com.weldavel.game321sdk.util;

/**
 * The player that logged in, as NGamesAgentCallBack.onLogin hands it to the game.
 */
public class UserInfo {

	private String id;
	private String userName;
	/** "0" guest, "1" NGames, "2" Facebook */
	private String userType;
	private String serviceToken;
	private String email;
	/** 1 login, 2 bind, 3 register, 4 register and bind */
	private int messageType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getServiceToken() {
		return serviceToken;
	}

	public void setServiceToken(String serviceToken) {
		this.serviceToken = serviceToken;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
}
