/*
 * The history list screen, all of whose behaviour comes from BaseHistoryListFragment.
 */
package group.flowbird.mpp.fragments.tickets.history

class HistoryListFragment : BaseHistoryListFragment()
