/*
 * One ranked leaderboard row; rank and time are kept as text.
 */
package app.ui.model;

public class LeaderboardEntry{
	public String rank;
	public String name;
	public String state = "";
	public String device = "ANDROID";
	public int score;
	public String time;
	public boolean isCurrentUser;
}
