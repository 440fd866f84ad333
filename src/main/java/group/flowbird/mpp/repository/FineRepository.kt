package group.flowbird.mpp.repository

class FineRepository
