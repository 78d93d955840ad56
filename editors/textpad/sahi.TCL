!TCL=0, Scripts
!TITLE=Scripts
!SORT=Y
!CHARSET=DEFAULT
