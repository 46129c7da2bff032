package com.syteza.dal.local;

/**
 * The app's local data; ApiServiceImpl holds one next to its HttpClient and reads nothing from it
 * yet.
 */
public class LocalDataSource {
}
