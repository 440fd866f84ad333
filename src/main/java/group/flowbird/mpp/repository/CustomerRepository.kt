/*
 * Declares a repository class with no members or constructor parameters.
 */
package group.flowbird.mpp.repository

class CustomerRepository
