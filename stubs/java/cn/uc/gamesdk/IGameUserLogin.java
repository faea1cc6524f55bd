// Stand-in for the UC game SDK's hook that logs a game account in.
package cn.uc.gamesdk;

public interface IGameUserLogin {
	GameUserLoginResult process(String name, String pass);
}
