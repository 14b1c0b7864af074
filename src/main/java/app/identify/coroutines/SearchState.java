/*
 * States of an identify search; RetrySearchTask acts only on SEARCHING.
 */
package app.identify.coroutines;

public enum SearchState {
  SEARCHING,
  NO_INTERNET,
  SLOW_INTERNET,
  NO_RESULT,
  SUCCESS
}
