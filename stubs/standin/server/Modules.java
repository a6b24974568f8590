/*
 * Part of the stand-in server (see StandInServer): the modules that answer each area's messages.
 */
package standin.server;

final class Modules {

	private Modules() {
	}

	static Object[] create(StandInServer server) {
		return new Object[] {
				new PlatformModule(server),
				new GameModule(server),
				new UserModule(server),
				new BattleModule(server),
				new MessageModule(server),
				new TaskModule(server),
				new LaunchModule(server),
				new PaymentModule(server) };
	}
}
