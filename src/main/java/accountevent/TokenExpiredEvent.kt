package accountevent

import model2.IndexedString

/**
 * Posted when the access token of the account with this user id expired: the posters (DNAuthHelper,
 * ShopeeAuthInterceptor, ExchangeTokenManager) send it as an IndexedString whose index is the user id.
 */
typealias TokenExpiredEvent = IndexedString
