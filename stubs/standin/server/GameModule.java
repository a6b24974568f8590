/*
 * Part of the stand-in server (see StandInServer): the game centre's messages: categories, games per category, hot lists, game info, with their icons and APKs.
 */
package standin.server;

public class GameModule {

	private final StandInServer server;

	public GameModule(StandInServer server) {
		this.server = server;
	}
}
