/*
 * Sets the two injected fields of ApiServiceImpl from providers. create or the constructor stores
 * the providers, and injectMembers reads one value from each and writes it into the instance's
 * package-visible fields. The static inject methods set a single field each.
 */
package com.syteza.app.data.impl;

import dagger.MembersInjector;

import com.syteza.dal.http.HttpClient;
import com.syteza.dal.local.LocalDataSource;

import javax.inject.Provider;

public final class ApiServiceInjector implements MembersInjector<ApiServiceImpl> {
  private final Provider<LocalDataSource> localDataSourceProvider;

  private final Provider<HttpClient> httpClientProvider;

  public ApiServiceInjector(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<HttpClient> httpClientProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later on get().
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
  }

  public static MembersInjector<ApiServiceImpl> create(
      Provider<LocalDataSource> localDataSourceProvider,
      Provider<HttpClient> httpClientProvider) {
    return new ApiServiceInjector(localDataSourceProvider, httpClientProvider);
  }

  @Override
  public void injectMembers(ApiServiceImpl instance) {
    // A null instance is rejected up front. The static single-field methods below have no such
    // check and fail on the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.localDataSource = localDataSourceProvider.get();
    instance.httpClient = httpClientProvider.get();
  }

  public static void injectLocalDataSource(ApiServiceImpl instance,
      Provider<LocalDataSource> localDataSourceProvider) {
    instance.localDataSource = localDataSourceProvider.get();
  }

  public static void injectHttpClient(ApiServiceImpl instance,
      Provider<HttpClient> httpClientProvider) {
    instance.httpClient = httpClientProvider.get();
  }
}
