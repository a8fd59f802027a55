/*
 * Builds an Installer through a Builder that holds a provider. Wrapper.build asks that provider
 * for the installer, and WrapperProvider supplies the shared InstallerImpl.
 */
package app.install;

public class Wrapper {
	public Builder step;

	public Installer build() {
		return Builder.getProvider(step).get();
	}

	public Wrapper(Builder builder) {
		// Only a null builder is rejected here; a builder holding a null provider is accepted, and
		// build then throws NullPointerException.
		if (builder == null) {
			throw new IllegalArgumentException("builder is null");
		} else {
			step = builder;
		}
	}

	public static final class WrapperProvider implements Installer.Provider {
		@Override
		public Installer get() {
			return getInstaller();
		}

		public InstallerImpl getInstaller() {
			return InstallerImpl.getInstance();
		}
	}

	public static class Builder {
		public Installer.Provider provider;

		public static Installer.Provider getProvider(Builder builder) {
			return builder.provider;
		}

		public Builder(Installer.Provider provider) {
			this.provider = provider;
		}

		public Wrapper build() {
			return new Wrapper(this);
		}
	}
}
