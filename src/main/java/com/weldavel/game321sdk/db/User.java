package com.weldavel.game321sdk.db;

/**
 * One saved account, as DBTools keeps it.
 */
public class User {

	private String id;
	private String account;
	/** 0 guest, 1 NGames, 2 Facebook */
	private int accountType;
	private String password;
	private String email;
	/** the Facebook access token, for a Facebook account */
	private String token;
	/** the game server's token */
	private String serviceToken;
	/**
	 * bind is "1" for a bound guest, set by DBTools.updateGuestBindStatus. onLoginSuccess saves it
	 * as null.
	 */
	private String bind;

	/**
	 * The argument order matches the column order of the query in DBTools.getAccountList.
	 */
	public User(String id, String account, int accountType, String password, String email,
			String token, String serviceToken, String bind) {
		this.id = id;
		this.account = account;
		this.accountType = accountType;
		this.password = password;
		this.email = email;
		this.token = token;
		this.serviceToken = serviceToken;
		this.bind = bind;
	}

	public String getId() {
		return id;
	}

	public String getAccount() {
		return account;
	}

	public int getAccountType() {
		return accountType;
	}

	public String getPassword() {
		return password;
	}

	public String getEmail() {
		return email;
	}

	public String getToken() {
		return token;
	}

	public String getServiceToken() {
		return serviceToken;
	}

	public String getBind() {
		return bind;
	}
}
