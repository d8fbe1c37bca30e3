/*
 * Fills the two injected manager fields of a WebViewHelper from providers held at construction.
 * Each injectMembers call takes a fresh get() from each provider, so the provider decides whether
 * instances are shared. The fields are assigned directly, so this class and WebViewHelper must
 * stay in the same package.
 */
package com.telravik.bma.helper;

import com.telravik.bma.manager.RestManager;
import com.telravik.bma.manager.TokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebViewHelper_MembersInjector implements MembersInjector<WebViewHelper> {
  private final Provider<TokenManager> mTokenManagerProvider;
  private final Provider<RestManager> mRestManagerProvider;

  public WebViewHelper_MembersInjector(
      Provider<TokenManager> mTokenManagerProvider,
      Provider<RestManager> mRestManagerProvider) {
    // These null checks only run when Java assertions are enabled; otherwise a null provider fails
    // later, inside injectMembers.
    assert mTokenManagerProvider != null;
    this.mTokenManagerProvider = mTokenManagerProvider;
    assert mRestManagerProvider != null;
    this.mRestManagerProvider = mRestManagerProvider;
  }

  @Override
  public void injectMembers(WebViewHelper instance) {
    if (instance == null) {
      // A null target is rejected up front instead of failing on the first field assignment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTokenManager = mTokenManagerProvider.get();
    instance.mRestManager = mRestManagerProvider.get();
  }

  /**
   * Static factory that is equivalent to calling the constructor with the same two providers.
   */
  public static MembersInjector<WebViewHelper> create(
      Provider<TokenManager> mTokenManagerProvider,
      Provider<RestManager> mRestManagerProvider) {
    return new WebViewHelper_MembersInjector(mTokenManagerProvider, mRestManagerProvider);
  }
}
