/*
 * Gives UserSessionRepository a second name; both names denote one type.
 */
package app.banking.remote

typealias BankingRemoteDataSource = UserSessionRepository
