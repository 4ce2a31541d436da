package com.oppo.mobad.api;

/** Stand-in for the OPPO ad SDK's init parameters (outside code): holds the debug flag. */
public class InitParams {
	final boolean debug;

	InitParams(boolean debug) {
		this.debug = debug;
	}

	public static class Builder {
		private boolean debug;

		public Builder setDebug(boolean debug) {
			this.debug = debug;
			return this;
		}

		public InitParams build() {
			return new InitParams(debug);
		}
	}
}
