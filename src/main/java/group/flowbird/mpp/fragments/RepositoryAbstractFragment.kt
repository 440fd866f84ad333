package group.flowbird.mpp.fragments

/**
 * Layer between the repository-injected [AbstractFragment] and the view-binding fragments.
 */
abstract class RepositoryAbstractFragment : AbstractFragment()
