package group.flowbird.mpp.fragments

import group.flowbird.mpp.views.ManagedAbstractFragment

/**
 * Layer between the repository-injected [AbstractFragment] (with location and network, [ManagedAbstractFragment])
 * and the view-binding fragments.
 */
abstract class RepositoryAbstractFragment : ManagedAbstractFragment()
