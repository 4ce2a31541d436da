package com.oppo.mobad.api.params;

/** Stand-in for the OPPO splash ad's parameters: the title and description it shows. */
public class SplashAdParams {
	private final String title;
	private final String desc;

	SplashAdParams(String title, String desc) {
		this.title = title;
		this.desc = desc;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public static class Builder {
		private String title = "";
		private String desc = "";

		/** The stand-in answers well within any timeout, so it keeps none. */
		public Builder setFetchTimeout(long timeout) {
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setDesc(String desc) {
			this.desc = desc;
			return this;
		}

		public SplashAdParams build() {
			return new SplashAdParams(title, desc);
		}
	}
}
